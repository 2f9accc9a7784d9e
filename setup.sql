CREATE DATABASE IF NOT EXISTS coinsystem;
GRANT ALL ON coinsystem.* TO coinsystem@localhost IDENTIFIED BY 'coinsystem';
